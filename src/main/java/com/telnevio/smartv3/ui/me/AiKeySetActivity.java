/*
 * Lets the user enter and store an API key under the user preference "OPENAI_KEY". initView fills
 * the field from that preference. onSave trims the input. When the input is not empty, onSave
 * sends it to VoiceManager.openAiCheck and only stores the key and closes once the check calls
 * handleResponse.
 */
package com.telnevio.smartv3.ui.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.mltcode.paycertificationapi.Callback;
import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.StringUtils;
import com.brinomex.androidbase.base.BaseActivity;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.biz.voice.VoiceManager;

import kotlin.oxoX;

public final class AiKeySetActivity extends BaseActivity {

    @NotNull
    private final Lazy etContentLazy = oxoX.oIX0oI(() -> (EditText) findViewById(R.id.et_content));

    private final EditText getEtContent() {
        Object value = this.etContentLazy.getValue();

        return (EditText) value;
    }

    @Override
    public void init(@Nullable2 Bundle bundle) {

    }

    public final void onSave(@NotNull View view) {
        Editable text = getEtContent().getText();
        // A null Editable yields a null key, which TextUtils.isEmpty treats as empty, so that case
        // takes the else branch.
        final String key = text != null ? StringUtils.trim(text.toString()).toString() : null;
        if (!TextUtils.isEmpty(key)) {
            // The activity and its root view are passed with the callback. handleError does
            // nothing, so a key that is not accepted leaves the screen open with the input
            // unchanged.
            VoiceManager.INSTANCE.openAiCheck(key, new Callback<String>() {
                @Override
                public void handleError(String error) {
                }

                @Override
                public void handleResponse(String data) {
                    SpStore.getUserSp().put("OPENAI_KEY", key);

                    finish();
                }
            }, this, getRootView());

        } else {
            // An empty or null key is stored without any check and the screen closes, so clearing
            // the field replaces any earlier stored key.
            SpStore.getUserSp().put("OPENAI_KEY", key);

            finish();
        }
    }

    public final void onTitleLeftClick(@NotNull View view) {
        finish();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.abh_title_center)).setText(R.string.ai_key_set);

        final String aiKey = SpStore.getUserSp().getString("OPENAI_KEY");
        // The field is only filled when a value is stored; otherwise it keeps whatever the layout
        // gives it.
        if (aiKey != null) {

            getEtContent().setText(aiKey);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ai_key_set;
    }

    @NotNull
    private final Lazy rootViewLazy = oxoX.oIX0oI(() -> (View) findViewById(R.id.root_view));

    private final View getRootView() {
        Object value = this.rootViewLazy.getValue();
        return (View) value;
    }
}
