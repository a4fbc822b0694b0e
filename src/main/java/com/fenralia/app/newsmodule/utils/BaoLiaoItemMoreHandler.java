/*
 * Lets the user report a baoliao item. showReportDialog puts the uid into a dialog fragment's
 * arguments and shows it. The dialog lists reasons from a string array. A chosen reason is posted
 * with the uid on a plain background thread. The server's message, or a failure text, is then
 * toasted back on the main looper.
 */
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
        // The uid is kept in the arguments bundle, not in a field, so it is still there when the
        // framework recreates the fragment; report reads it back from there.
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
            // When a reason is tapped, the application context is captured for the request. That
            // context outlives the dialog, so the toast posted after the network call does not
            // need the fragment to still be attached.
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.baoliao_report)
                    .setItems(reasons, (dialog, which) -> report(requireContext().getApplicationContext(), reasons[which]))
                    .create();
        }

        private void report(Context context, String reason) {
            Map<String, String> params = new HashMap<>();
            // The uid is read on the main thread before the worker starts. requireArguments throws
            // if the dialog was not built through showReportDialog.
            params.put("uid", String.valueOf(requireArguments().getInt("uid")));
            params.put("reason", reason);
            // The post blocks, so it runs on its own thread. Toast must be shown on the UI thread,
            // so the result is handed back through a Handler bound to the main looper.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String message = reportMessage(context, DataRepository.post(ApiUrl.BAOLIAO_REPORT, params));
                main.post(() -> ToastUtil.show(context, message));
            }).start();
        }

        /**
         * @return 后端应答中的 message；没有应答，或应答不是 JSON、没有 message（如服务器错误页）时为举报失败
         */
        private static String reportMessage(Context context, String result) {
            // For {"state":true,"message":"Report 1 received"} this returns Report 1 received.
            // These cases all throw a RuntimeException and fall through to the failure string: an
            // answer that does not parse, an answer that is not a JSON object (such as an HTML
            // page), and an answer without a usable message.
            try {
                if (!TextUtils.isEmpty(result)) {
                    return JsonParser.parseString(result).getAsJsonObject().get("message").getAsString();
                }
            } catch (RuntimeException e) {
                // 落到举报失败
            }
            return context.getString(R.string.baoliao_report_failed);
        }
    }
}
