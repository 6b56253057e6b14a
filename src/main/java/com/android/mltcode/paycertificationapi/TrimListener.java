package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;

/**
 * TrimListener
 */
public interface TrimListener {

    /**
     *  裁剪开始
     */
    void onStartTrim();

    /**
     *  裁剪完成
     */
    void onFinishTrim(ArrayList<String> outPutFiles, int importedTime);

    /**
     *  取消
     */
    void onCancel();

}
