package com.fenralia.app.newsmodule.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenralia.app.newsmodule.R;
import com.google.gson.JsonParser;
import com.talberio.repository.DataRepository;
import com.talberio.repository.util.ApiUrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 爆料条目的更多操作：举报
 */
public class BaoLiaoItemMoreHandler {

    public static void showReportDialog(Context context, int uid, FragmentManager fragmentManager) {
        ReportDialog dialog = new ReportDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("uid", uid);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "report");
    }

    /**
     * 选择举报原因，把举报发给后端，并提示结果
     */
    public static class ReportDialog extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] reasons = getResources().getStringArray(R.array.baoliao_report_reasons);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.baoliao_report)
                    .setItems(reasons, (dialog, which) -> report(requireContext().getApplicationContext(), reasons[which]))
                    .create();
        }

        private void report(Context context, String reason) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", String.valueOf(requireArguments().getInt("uid")));
            params.put("reason", reason);
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String result = DataRepository.post(ApiUrl.BAOLIAO_REPORT, params);
                String message;
                try {
                    message = TextUtils.isEmpty(result) ? context.getString(R.string.baoliao_report_failed)
                            : JsonParser.parseString(result).getAsJsonObject().get("message").getAsString();
                } catch (RuntimeException e) { // 不是 JSON 或没有 message 的应答（如服务器错误页）：举报失败
                    message = context.getString(R.string.baoliao_report_failed);
                }
                String toast = message;
                main.post(() -> ToastUtil.show(context, toast));
            }).start();
        }
    }
}
