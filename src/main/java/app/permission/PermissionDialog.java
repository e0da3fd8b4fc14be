package app.permission;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.databinding.DialogPrivacyReqBinding;
import com.talrobex.idiom.library.databinding.LayoutSplashPrivacyItemBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import manager.AdStatsManager;
import util.ScreenUtils;

/**
 * Tells the user why the app asks for the listed permissions before the system asks. Yes records
 * the user's agreement (ads may be preloaded from then on) and hands the permissions to the system
 * request of the host (Activity or Fragment), whose result reaches
 * {@link PermissionRequester#onRequestPermissionsResult}; no closes the dialog and runs the
 * result callback at once.
 */
public final class PermissionDialog extends BaseDialog {

    private final Object host;
    private final Activity activity;
    private final int requestCode;
    private final List<PermissionRequester.PermissionItem> items;
    private final Function0<?> onDeclined;

    public PermissionDialog(Object host, Activity activity, int requestCode,
            List<PermissionRequester.PermissionItem> items, Function0<?> onDeclined) {
        super(activity, R.style.common_dialog);
        this.host = host;
        this.activity = activity;
        this.requestCode = requestCode;
        this.items = items;
        this.onDeclined = onDeclined;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPrivacyReqBinding binding = DialogPrivacyReqBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setCancelable(false);
        // Items sharing their texts (the two calendar permissions) are listed once.
        Set<Integer> shownTitles = new HashSet<>();
        for (PermissionRequester.PermissionItem item : items) {
            if (!shownTitles.add(item.getTitleRes())) {
                continue;
            }
            LayoutSplashPrivacyItemBinding row =
                    LayoutSplashPrivacyItemBinding.inflate(getLayoutInflater(), binding.privacyLinear, true);
            row.storageImage.setImageResource(item.getIconRes());
            row.storageTitle.setText(item.getTitleRes());
            row.storageDescription.setText(item.getDescriptionRes());
        }
        binding.privacyNoButton.setOnClickListener(v -> {
            dismiss();
            onDeclined.invoke();
        });
        binding.privacyYesButton.setOnClickListener(v -> {
            AdStatsManager.getInstance().setPrivacyAgreed(true);
            dismiss();
            requestPermissions();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void requestPermissions() {
        String[] permissions = new String[items.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = items.get(i).getPermission();
        }
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
