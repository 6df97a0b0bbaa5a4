/*
 * Backs the settings screen: three checkboxes mirror boolean preferences, two edit icons open
 * confirmation dialogs that erase all favourites or all history, and three rows open the privacy
 * policy, more apps or app sharing through AppLinks. The fragment serves as both the checkbox
 * listener and the click listener, and tells sources apart by view id in onCheckedChanged and
 * onClick. Preferences are read when the view is built and written on every toggle, so the stored
 * value follows the checkbox.
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import utils.AppLinks;
import utils.PrefsHelper;

import com.eltefen.translate.englishtogujarati.R;

public class SettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    CheckBox notificationCheck;
    CheckBox gameSoundCheck;
    CheckBox quizSoundCheck;
    /**
     * cancelButton, deleteButton and settingText are overwritten each time a dialog opens, so they
     * refer to the views of the most recently opened dialog.
     */
    Button cancelButton;
    Button deleteButton;
    TextView settingText;

    private View initViews(View view) {

        notificationCheck = view.findViewById(R.id.cb_notification);
        notificationCheck.setOnCheckedChangeListener(this);

        gameSoundCheck = view.findViewById(R.id.cb_game_sound);
        gameSoundCheck.setOnCheckedChangeListener(this);

        quizSoundCheck = view.findViewById(R.id.cb_quiz_sound);
        quizSoundCheck.setOnCheckedChangeListener(this);

        view.findViewById(R.id.ll_privacy_policy).setOnClickListener(this);
        view.findViewById(R.id.ll_more_app).setOnClickListener(this);
        view.findViewById(R.id.ll_share_app).setOnClickListener(this);

        view.findViewById(R.id.iv_fav_edit).setOnClickListener(this);
        view.findViewById(R.id.iv_history_edit).setOnClickListener(this);

        // Runs after the listeners are attached, so any setChecked that changes a box's state
        // calls onCheckedChanged, which writes the same value back to PrefsHelper.
        syncCheckboxes();
        return view;
    }

    void syncCheckboxes() {

        if (PrefsHelper.getBoolean(PrefsHelper.notificationKey)) {
            notificationCheck.setChecked(true);
        } else {
            notificationCheck.setChecked(false);
        }

        if (PrefsHelper.getBoolean(PrefsHelper.gameSoundKey)) {
            gameSoundCheck.setChecked(true);
        } else {
            gameSoundCheck.setChecked(false);
        }

        if (PrefsHelper.getBoolean(PrefsHelper.quizSoundKey)) {
            quizSoundCheck.setChecked(true);
        } else {
            quizSoundCheck.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {

        // Any id other than the three checkboxes matches no case and writes nothing.
        switch (checkbox.getId()) {

            case R.id.cb_game_sound: {
                PrefsHelper.putBoolean(PrefsHelper.gameSoundKey, isChecked);
                break;
            }
            case R.id.cb_notification: {
                PrefsHelper.putBoolean(PrefsHelper.notificationKey, isChecked);
                break;
            }
            case R.id.cb_quiz_sound: {
                PrefsHelper.putBoolean(PrefsHelper.quizSoundKey, isChecked);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        return initViews(view);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_fav_edit:
                // The dialog is built on BaseFragment.appContext and uses the delete_dialog
                // layout, which both delete actions share; only the message text differs.
                final Dialog dialog = new Dialog(BaseFragment.appContext);
                dialog.setContentView(R.layout.delete_dialog);
                dialog.show();

                cancelButton = dialog.findViewById(R.id.btn_cancel);
                deleteButton = dialog.findViewById(R.id.delete_button);
                settingText = dialog.findViewById(R.id.text_setting);
                settingText.setText("Are you sure you want to delete every instance ?");

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Favourites are deleted after the dialog closes; the history dialog below
                        // deletes first and then dismisses.
                        dialog.dismiss();
                        wordRepository.deleteAllFavourites();
                    }
                });

                break;

            case R.id.iv_history_edit:
                final Dialog historyDialog = new Dialog(BaseFragment.appContext);
                historyDialog.setContentView(R.layout.delete_dialog);
                historyDialog.show();

                cancelButton = historyDialog.findViewById(R.id.btn_cancel);
                deleteButton = historyDialog.findViewById(R.id.delete_button);
                settingText = historyDialog.findViewById(R.id.text_setting);
                settingText.setText("Are you sure you want to delete every History ?");

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyDialog.dismiss();
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wordRepository.deleteAllHistory();
                        historyDialog.dismiss();
                    }
                });
                break;

            // The link rows pass the host activity to AppLinks helpers.
            case R.id.ll_privacy_policy:
                AppLinks.openPrivacyPolicy(getLifecycleActivity());
                break;

            case R.id.ll_more_app:
                AppLinks.openMoreApps(getLifecycleActivity());
                break;

            case R.id.ll_share_app:
                AppLinks.shareApp(getLifecycleActivity());
                break;
        }
    }
}
