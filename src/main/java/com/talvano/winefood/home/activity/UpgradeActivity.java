/*
 * Shows an upgrade prompt from Bugly Beta's upgrade info: version name, package size and feature
 * notes, with a start button and a cancel button. The start button's label follows the current
 * download task's state through updateBtn. A download listener registered in onCreate and
 * unregistered in onDestroy updates a percentage label and a progress bar on each progress
 * callback, and relabels the button when the download completes or fails. upgradeType 2 locks the
 * screen: back does nothing, cancel exits the app, and starting keeps the screen open with the
 * progress panel showing.
 */
package com.talvano.winefood.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.ActivityManager;
import com.talvano.winefood.commen.utils.BigDecimalUtil;
import com.talvano.winefood.commen.utils.StringUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {
    private TextView title,version,content,cancel;
    private Button start;
    private TextView size;
    private static final String TAG = "SyttMactitivty";
    private View progress;
    private TextView tvProgress;
    private ProgressBar pbDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bbsj);
        // Taps outside the window don't finish it, so the screen closes only through the buttons
        // or onBackPressed.
        setFinishOnTouchOutside(false);

        title=findViewById(R.id.bbsj_a);
        version=findViewById(R.id.versionCode);
        size=findViewById(R.id.version_size);
        content=findViewById(R.id.bbsj_content);
        cancel=findViewById(R.id.bbsj_btn_no);
        start=findViewById(R.id.bbsj_btn_yes);
        progress=findViewById(R.id.progress);
        pbDown=findViewById(R.id.pb_down);
        tvProgress=findViewById(R.id.tv_progress);
        // If a download task already exists, the start button shows that task's state instead of
        // the layout's default label.
        if (Beta.getStrategyTask() != null) {
            updateBtn(Beta.getStrategyTask());
        }
        title.setText(title.getText().toString());

        if (Beta.getUpgradeInfo()!=null){
            // The layout texts act as prefixes, and the version name and formatted size are
            // appended to them. For example, a 1,572,864-byte package adds "1.50MB". Without
            // upgrade info these fields keep their layout text.
            version.setText(version.getText().toString()+Beta.getUpgradeInfo().versionName);
            size.setText(size.getText().toString()+ formatFileSize(Beta.getUpgradeInfo().fileSize));
            content.setText(Beta.getUpgradeInfo().newFeature);
        }

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startDownload may return null, and updateBtn ignores null. For upgradeType 2 the
                // screen stays open with the progress panel visible; for other types it closes
                // once the task is downloading. The "updatenum" preference is reset to 0 on every
                // tap, whatever the task.
                DownloadTask task=  Beta.startDownload();
                updateBtn(task);
                // 2: 强制升级
                if (task!=null&& Beta.getUpgradeInfo().upgradeType ==2){
                    progress.setVisibility(View.VISIBLE);
                }else if (task!=null&&task.getStatus()== DownloadTask.DOWNLOADING){
                    UpgradeActivity.this.finish();
                }
                SharedPref.getInstance(getApplicationContext()).putInt("updatenum", 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no upgrade info a cancel tap does nothing. Type 2 exits the whole app
                // instead of closing the screen; other types cancel the download and close.
                if (Beta.getUpgradeInfo()!=null){
                    if (Beta.getUpgradeInfo().upgradeType ==2){
                        ActivityManager.getInstance().appExit(getApplicationContext(),false);
                    }else{
                        Beta.cancelDownload();
                        UpgradeActivity.this.finish();
                    }
                }
            }
        });

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                // The percent is saved/total through BigDecimalUtil division, then multiplied by
                // 100 and converted to int. For example, 512 of 2048 bytes gives 0.25 and then 25,
                // which feeds both the label and the bar.
                int savedLength= StringUtils.toInt(BigDecimalUtil.toString(BigDecimalUtil.mul(BigDecimalUtil.div(downloadTask.getSavedLength()+"",downloadTask.getTotalLength()+"",2),"100")));
                tvProgress.setText(savedLength + "%");
                pbDown.setProgress(savedLength);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                // Completion and failure only relabel the button; the progress panel and the
                // percentage stay as they were.
                updateBtn(downloadTask);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int code, String extMsg) {
                updateBtn(downloadTask);
            }
        });
    }
    /**
     * Maps the task state to the start button's label: complete offers install, downloading offers
     * pause, paused offers resume, and init, deleted or failed offer a fresh download. A null task
     * or any other state leaves the label unchanged.
     */
    public void updateBtn(DownloadTask task) {
        Log.e(TAG, "updateBtn: "+(task==null));
        if (task == null) // 先查询下是否已经开始下载了
            return;
        switch (task.getStatus()) {
            case DownloadTask.COMPLETE:
                if (start != null) {
                    start.setText("安装");
                }
                break;
            case DownloadTask.DOWNLOADING:
                if (start != null) {
                    start.setText("暂停");
                }
                break;
            case DownloadTask.PAUSED:
                if (start != null) {
                    start.setText("继续下载");
                }
                break;
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
                if (start != null) {
                    start.setText("立即下载");
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download listener holds this screen's views, so it goes with the screen.
        Beta.unregisterDownloadListener();
    }

    @Override
    public void onBackPressed() {
        if (Beta.getUpgradeInfo()!=null&& Beta.getUpgradeInfo().upgradeType !=2)
            finish();
    }
    /**
     * Picks the largest 1024-based unit the size reaches and cuts the float's text to two decimals
     * without rounding. For example, 1,572,864 becomes 1.5, then "1.5000", cut to "1.50", giving
     * "1.50MB". Sizes under 1024, negatives included, print as plain bytes, so 500 gives "500B".
     */
    public static String formatFileSize(long unitSize) {
        String fileSize = null;
        if (unitSize >= 1024 * 1024 * 1024) {
            float f = (float) unitSize / (float) (1024 * 1024 * 1024);
            int indexOf = String.valueOf(f).indexOf(".");
            fileSize = (f + "000").substring(0, indexOf + 2+1) + "GB";
        } else if (unitSize >= 1024 * 1024) {
            float f = (float) unitSize / (float) (1024 * 1024);
            int indexOf = String.valueOf(f).indexOf(".");
            fileSize = (f + "000").substring(0, indexOf + 2+1) + "MB";
        } else if (unitSize >= 1024) {
            float f = (float) unitSize / (float) 1024;
            int indexOf = String.valueOf(f).indexOf(".");
            fileSize = (f + "000").substring(0, indexOf + 2+1) + "KB";
        } else if (unitSize < 1024) {
            fileSize = Long.toString(unitSize)+ "B";
        }
        return fileSize;
    }
}
