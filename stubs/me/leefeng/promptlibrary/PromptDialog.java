// Stand-in for the PromptDialog library (not served): an action sheet as a plain list dialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class PromptDialog {

    private final Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton... buttons) {
        CharSequence[] items = new CharSequence[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            SpannableString item = new SpannableString(buttons[i].text);
            if (buttons[i].textColor != 0) item.setSpan(new ForegroundColorSpan(buttons[i].textColor), 0, item.length(), 0);
            items[i] = item;
        }
        new AlertDialog.Builder(activity).setTitle(title).setCancelable(cancelable).setItems(items, (dialog, which) -> {
            if (buttons[which].listener != null) buttons[which].listener.onClick(buttons[which]);
        }).show();
    }
}
