/*
 * Scans for nearby Bluetooth LE devices, lists them strongest signal first and can export the list
 * to a spreadsheet that is then offered through the share sheet. A search checks permission,
 * Bluetooth and location service in turn, saves the signal threshold and the name to match in user
 * preferences, clears the list and enables the lazily built scanner. DeviceNameRssiFilter reads
 * those preferences to drop weak or misnamed devices, and ScanResultCallback fills and sorts the
 * list and restarts the scan when it ends. The shared mScanStopped flag is what stops that restart
 * loop when exporting or leaving the screen.
 */
package com.telnevio.smartv3.ui.me;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatButton;

import com.android.mltcode.paycertificationapi.AppPaths;
import com.android.mltcode.paycertificationapi.BaseDialog;
import com.android.mltcode.paycertificationapi.BleScanner;
import com.android.mltcode.paycertificationapi.BorderStyle;
import com.android.mltcode.paycertificationapi.CellAlignment;
import com.android.mltcode.paycertificationapi.CellContent;
import com.android.mltcode.paycertificationapi.CellFont;
import com.android.mltcode.paycertificationapi.CellFormatting;
import com.android.mltcode.paycertificationapi.CellValue;
import com.android.mltcode.paycertificationapi.FileDirs;
import com.android.mltcode.paycertificationapi.FileStore;
import com.android.mltcode.paycertificationapi.HyperlinkMode;
import com.android.mltcode.paycertificationapi.ItemHolder;
import kotlin.Lazy;
import com.android.mltcode.paycertificationapi.MessageDialog;
import com.android.mltcode.paycertificationapi.NameFormatter;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.Nullable2;
import com.android.mltcode.paycertificationapi.PermissionHelper;
import com.android.mltcode.paycertificationapi.SavedDeviceList;
import com.android.mltcode.paycertificationapi.ScanRequestFactory;
import com.android.mltcode.paycertificationapi.SheetWriter;
import kotlin.jvm.internal.SourceDebugExtension;
import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.StringUtils;
import com.android.mltcode.paycertificationapi.Strings;
import kotlin.Unit;
import com.android.mltcode.paycertificationapi.WindowDimmer;
import com.android.mltcode.paycertificationapi.WorkbookFactory;
import com.android.mltcode.paycertificationapi.WritableSheet;
import com.android.mltcode.paycertificationapi.WritableWorkbook;
import com.brinomex.androidbase.extension.PermissionStatus;
import com.brinomex.androidbase.io.Location;
import com.brinomex.baseble.scanner.BleDevice;
import com.brinomex.baseble.scanner.ScanMode;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.ui.device.BaseListFunctionActivity;
import com.telnevio.smartv3.util.UtilsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.LazyKt;

@SourceDebugExtension({"SMAP\nDeveloperBtNameSearchActivity.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeveloperBtNameSearchActivity.kt\ncom/sma/smartv3/ui/me/DeveloperBtNameSearchActivity\n+ 2 SPUtils.kt\ncom/brinomex/androidbase/extension/SPUtilsKt\n*L\n1#1,402:1\n19#2:403\n15#2:404\n*S KotlinDebug\n*F\n+ 1 DeveloperBtNameSearchActivity.kt\ncom/sma/smartv3/ui/me/DeveloperBtNameSearchActivity\n*L\n190#1:403\n190#1:404\n*E\n"})
public final class DeveloperBtNameSearchActivity extends BaseListFunctionActivity<BleDevice> {

    // Each view field is looked up on first access, so it must not be read before the layout has
    // been set.
    @NotNull
    private final Lazy etOldBleName = LazyKt.lazy(() -> etOldBleName_delegate$lambda$0(this));

    @NotNull
    private final Lazy btStartBtName = LazyKt.lazy(() -> btStartBtName_delegate$lambda$1(this));

    @NotNull
    private final Lazy etSignal = LazyKt.lazy(() -> etSignal_delegate$lambda$2(this));

    @NotNull
    private final Lazy tvSearchNumber = LazyKt.lazy(() -> tvSearchNumber_delegate$lambda$3(this));

    @NotNull
    private final Lazy tvAlreadyBtName = LazyKt.lazy(() -> tvAlreadyBtName_delegate$lambda$4(this));

    // The first getMScanner() call builds the scanner: low latency mode, a timeout of 30,
    // DeviceNameRssiFilter as its filter and a ScanResultCallback bound to this activity.
    @NotNull
    private final Lazy mScanner = LazyKt.lazy(() -> mScanner_delegate$lambda$6(this));

    // Read by ScanResultCallback; while false, a scan that turns off is turned back on, so set it
    // to true before disabling the scanner.
    boolean mScanStopped;

    @NotNull
    private final BleHandleCallback2 mBleHandleCallback = new BleHandleCallback2();

    private static final EditText etOldBleName_delegate$lambda$0(DeveloperBtNameSearchActivity this$0) {
        return (EditText) this$0.findViewById(R.id.et_old_ble_name);
    }

    private static final AppCompatButton btStartBtName_delegate$lambda$1(DeveloperBtNameSearchActivity this$0) {
        return (AppCompatButton) this$0.findViewById(R.id.bt_start_bt_name);
    }

    private static final EditText etSignal_delegate$lambda$2(DeveloperBtNameSearchActivity this$0) {
        return (EditText) this$0.findViewById(R.id.et_signal);
    }

    private static final TextView tvSearchNumber_delegate$lambda$3(DeveloperBtNameSearchActivity this$0) {
        return (TextView) this$0.findViewById(R.id.tv_search_number);
    }

    private static final TextView tvAlreadyBtName_delegate$lambda$4(DeveloperBtNameSearchActivity this$0) {
        return (TextView) this$0.findViewById(R.id.tv_already_bt_name);
    }

    private static final BleScanner mScanner_delegate$lambda$6(final DeveloperBtNameSearchActivity this$0) {
        return ScanRequestFactory.createRequest$default(ScanRequestFactory.INSTANCE, null, ScanMode.LOW_LATENCY, 1, null).setTimeout(30).setFilter(new DeviceNameRssiFilter()).start(new ScanResultCallback(this$0));
    }

    final EditText getEtOldBleName() {
        return (EditText) this.etOldBleName.getValue();
    }

    private final AppCompatButton getBtStartBtName() {
        return (AppCompatButton) this.btStartBtName.getValue();
    }

    private final EditText getEtSignal() {
        return (EditText) this.etSignal.getValue();
    }

    final TextView getTvSearchNumber() {
        return (TextView) this.tvSearchNumber.getValue();
    }

    private final TextView getTvAlreadyBtName() {
        return (TextView) this.tvAlreadyBtName.getValue();
    }

    private final BleScanner getMScanner() {
        return (BleScanner) this.mScanner.getValue();
    }

    @Override
    public void init(@Nullable2 Bundle bundle) {
    }

    @Override
    @NotNull
    public List<BleDevice> initList() {
        // Starts empty; only ScanResultCallback adds devices, and startSearch clears them.
        return new ArrayList<>();
    }

    @Override
    public void initItem(@NotNull ItemHolder holder, @NotNull BleDevice item, int position) {
        holder.setText(R.id.tv_name, item.getMName());
        holder.setText(R.id.tv_address, item.getMBluetoothDevice().getAddress());
        ((ImageView) holder.getView(R.id.iv_rssi)).setImageLevel(-item.getMRssi());
    }

    @Override
    public void initView() {
        super.initView();
        // 8 is View.GONE: the button stays hidden until a listed device is tapped.
        getBtStartBtName().setVisibility(8);
        getMListView().setOnItemClickListener((adapterView, view, i, j) -> initView$lambda$8(this, adapterView, view, i, j));
        TextView tvAlreadyBtName = getTvAlreadyBtName();
        SPUtils userSp = SpStore.getUserSp();
        // Fallback used when Gson returns null for the stored JSON, so the count shown is then
        // that list's size.
        SavedDeviceList defaultList = new SavedDeviceList(null, 1, null);
        // Reads the saved device list from user preferences, stored as JSON under the class's full
        // name.
        SavedDeviceList savedList = new Gson().fromJson(userSp.getString(SavedDeviceList.class.getName()), SavedDeviceList.class);
        tvAlreadyBtName.setText(String.valueOf((savedList != null ? savedList : defaultList).getDevices().size()));
    }

    // Tapping a row copies its formatted name into the name field and searches again, so the new
    // scan keeps only that name; 0 is View.VISIBLE for the button.
    private static final void initView$lambda$8(DeveloperBtNameSearchActivity this$0, AdapterView adapterView, View view, int position, long j) {
        this$0.getEtOldBleName().setText(NameFormatter.INSTANCE.format(((BleDevice) this$0.getMList().get(position)).getMName()));
        EditText etOldBleName = this$0.getEtOldBleName();
        this$0.startSearch(etOldBleName);
        this$0.getBtStartBtName().setVisibility(0);
    }

    // Preconditions are checked in order; the first one that fails asks the user to fix it and
    // returns without scanning, and only when all pass is a search started.
    public final void startSearch(@NotNull View view) {
        if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            requestLocationPermission();
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            requestEnableBluetooth();
        } else if (!UtilsKt.isLocationServiceEnabled()) {
            locationServerRemind();
        } else {
            ToastUtils.showLong("搜索中...,请耐心等候搜索完毕", new Object[0]);
            // An empty field becomes "60", so the threshold saved below is -60.
            if (getEtSignal().getText().toString().length() == 0) {
                getEtSignal().setText("60");
            }
            // The entered signal value is stored negated as the RSSI threshold
            SpStore.getUserSp().put("DEVELOPER_SIGNAL_VALUE", -Integer.parseInt(getEtSignal().getText().toString()));
            // Stored untrimmed; DeviceNameRssiFilter compares it as is, while ScanResultCallback
            // trims the field text.
            SpStore.getUserSp().put("DEVELOPER_UPDATE_BLE_NAME", getEtOldBleName().getText().toString());
            getMList().clear();
            getMListAdapter().notifyDataSetChanged();
            getTvSearchNumber().setText(getString(R.string.device_found, new Object[]{Integer.valueOf(getMList().size())}));
            // Must be cleared before gotoSearch, or ScanResultCallback would not restart the scan
            // when it ends.
            mScanStopped = false;
            gotoSearch();
        }
    }

    // Exports the current list; the scan is stopped first so the list does not change while it is
    // written.
    public final void startBtNameLog(@NotNull View view) {
        LogUtils.d("startTemperatureValue ");
        // The file is named from the trimmed name field plus the current time in milliseconds, for
        // example "Band" and 123 give "Band123.xls".
        String fileName = StringUtils.trim(getEtOldBleName().getText().toString()).toString();
        if (getMList() == null || getMList().size() == 0) {
            ToastUtils.showLong("暂无数据", new Object[0]);
            return;
        }
        mScanStopped = true;
        getMScanner().setScanning(false);
        String[] arrayOf = {"蓝牙名", "蓝牙地址", "信号值"};
        String absolutePath = FileDirs.getDirectory(FileStore.INSTANCE).getAbsolutePath();
        createExcel(absolutePath, fileName + System.currentTimeMillis() + ".xls", arrayOf, "工作表1");
    }

    // On API 29 and later a dialog asks for foreground and background location together; below
    // that, the location group is requested and the result is handled by the lambda that follows.
    private final void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            permissionBackgroundLocationRemind();
            return;
        }
        PermissionUtils permission = PermissionUtils.permission("LOCATION");
        PermissionHelper.request$default(permission, null, null, (it) -> {
            return requestLocationPermission$lambda$13(this, it);
        }, 3, null);
    }

    // GRANTED runs the search again, DENIED asks again, and any other status falls through to
    // permissionRemind.
    private static final Unit requestLocationPermission$lambda$13(DeveloperBtNameSearchActivity this$0, PermissionStatus it) {
        switch (it) {
            case GRANTED:
                TextView tvAlreadyBtName = this$0.getTvAlreadyBtName();
                this$0.startSearch(tvAlreadyBtName);
                break;
            case DENIED:
                this$0.requestLocationPermission();
                break;
            default:
                this$0.permissionRemind();
                break;
        }
        return Unit.INSTANCE;
    }

    // The dialog is built once, stored through setMPermissionBackgroundPopup and reused on later
    // calls.
    @RequiresApi(29)
    private final void permissionBackgroundLocationRemind() {
        if (getMPermissionBackgroundPopup() == null) {
            MessageDialog messageDialog = new MessageDialog(this, 0, 2, null);
            messageDialog.setTitleResId(R.string.background_set_remind);
            MessageDialog.setAction1$default(messageDialog, R.string.cancel, null, 2, null);
            messageDialog.setAction2(R.string.settings, () -> {
                return permissionBackgroundLocationRemind$lambda$16$lambda$15(this);
            });
            setMPermissionBackgroundPopup(messageDialog);
        }
        BaseDialog mPermissionBackgroundPopup = getMPermissionBackgroundPopup();
        if (mPermissionBackgroundPopup != null) {
            View rootView = getRootView();
            mPermissionBackgroundPopup.show(rootView);
        }
    }

    // The settings action requests fine and background location with request code 3.
    private static final boolean permissionBackgroundLocationRemind$lambda$16$lambda$15(DeveloperBtNameSearchActivity this$0) {
        this$0.getMContext().requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}, 3);
        return true;
    }

    // Opens the system request to enable Bluetooth; the search is not restarted from this method.
    private final void requestEnableBluetooth() {
        WindowDimmer.launchIntent$default(this, "android.bluetooth.adapter.action.REQUEST_ENABLE", 1, 0, 4, null);
    }

    // Also called by ScanResultCallback to restart a scan that has turned off.
    public final void gotoSearch() {
        getMScanner().setScanning(true);
    }

    // Writes the header row and one row per device to path/fileName, then shares a URI built for a
    // file named fileName under the external "share" path; any exception is printed and the stream
    // is still closed in finally.
    private final void createExcel(String path, String fileName, String[] headers, String sheetName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path + File.separator + fileName);
            WritableWorkbook workbook = WorkbookFactory.createWorkbook(out);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            SheetWriter sheetWriter = new SheetWriter();
            sheetWriter.setAlignment(CellAlignment.CENTER);
            sheetWriter.setBorder(BorderStyle.THIN, CellContent.BLACK, CellFormatting.DEFAULT);
            int length = headers.length;
            for (int i = 0; i < length; i++) {
                // Headers go in row 0, one per column, using the bold style from setHeader.
                sheet.addCell(new CellValue(i, 0, headers[i], setHeader()));
            }
            int size = getMList().size();
            // Row 0 holds the headers, devices start at row 1
            for (int i2 = 0; i2 < size; i2++) {
                sheet.addCell(new CellValue(0, i2 + 1, ((BleDevice) getMList().get(i2)).getMName(), sheetWriter));
                // Colons are stripped from the address, so "AA:BB:CC:DD:EE:FF" becomes
                // "AABBCCDDEEFF".
                sheet.addCell(new CellValue(1, i2 + 1, Strings.replace$default(((BleDevice) getMList().get(i2)).getMAddress(), ":", "", false, 4, null), sheetWriter));
                sheet.addCell(new CellValue(2, i2 + 1, String.valueOf(((BleDevice) getMList().get(i2)).getMRssi()), sheetWriter));
                // Widths are reset on every row, so the last device's lengths set them: a
                // 10-character name gives width 18.
                sheet.setColumnView(0, ((BleDevice) getMList().get(i2)).getMName().length() + 8);
                sheet.setColumnView(1, ((BleDevice) getMList().get(i2)).getMAddress().length() + 8);
            }
            workbook.write();
            workbook.close();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", fileName);
            FileStore fileStore = FileStore.INSTANCE;
            Location location = Location.EXTERNAL;
            intent.putExtra("android.intent.extra.STREAM", fileStore.toUri(fileStore.getFile(location, AppPaths.Companion.getInstance().getPath("share"), fileName)));
            intent.setType("*/*");
            startActivity(Intent.createChooser(intent, fileName));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Builds the header style: bold size-10 font, centered, thin black border and no hyperlink; a
    // failing setter is printed and the writer is still returned.
    @Nullable2
    public final SheetWriter setHeader() {
        CellFont cellFont = new CellFont(CellFont.FONT_NAME, 10, CellFont.BOLD);
        try {
            cellFont.setFormatting(CellFormatting.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SheetWriter sheetWriter = new SheetWriter(cellFont);
        try {
            sheetWriter.setAlignment(CellAlignment.CENTER);
            sheetWriter.setHyperlink(HyperlinkMode.NONE);
            sheetWriter.setBorder(BorderStyle.THIN, CellContent.BLACK, CellFormatting.DEFAULT);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return sheetWriter;
    }

    // The search starts on its own once the window is attached, running the same permission and
    // Bluetooth checks as a button press.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EditText etOldBleName = getEtOldBleName();
        startSearch(etOldBleName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the scanner is disabled so the state change that follows does not
        // restart the scan.
        mScanStopped = true;
        getMScanner().setScanning(false);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.item_device;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_developer_test_bt_name_search;
    }
}
