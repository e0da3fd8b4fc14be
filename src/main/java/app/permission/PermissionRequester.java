/*
 * Asks for dangerous Android permissions while rate-limiting requests and remembering refusals
 * through SpUtils preferences. The Companion builds requesters for location, storage or calendar,
 * each with its own request code and a list of PermissionItem entries carrying the permission plus
 * icon, title and description resources. request() gives up if the same request code was used
 * within the last day, drops permissions marked never-to-ask or already granted, records the time
 * and shows a PermissionDialog with what remains. The host must forward its
 * onRequestPermissionsResult to this object, which runs the result callback and marks lasting
 * refusals so later request() calls skip them.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talrobex.idiom.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prefs.SpUtils;
import log.Logger;

/**
 * 敏感权限申请
 * 请求权限前会先弹出说明对话框
 */
public final class PermissionRequester {

    // 需要申请的权限
    public final List<PermissionItem> permissions;

    // 发起请求的 Activity 或 Fragment
    public final Object host;
    /**
     * Resolved from host by the Companion factories; used for the granted check and the rationale
     * query.
     */
    public final Activity activity;

    // 请求标志
    public final int requestCode;

    /**
     * Invoked when the dialog calls back and when a matching permission result arrives; when it is
     * null both paths skip it.
     */
    public Function0<Unit> onResultCallback;
    /**
     * Holds the factories and preference helpers that request() and onRequestPermissionsResult()
     * both go through.
     */
    public static final Companion companion = new Companion();

    public PermissionRequester(Object host, Activity activity, int requestCode,
            List<PermissionItem> permissions) {
        this.host = host;
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public static final class Companion {

        // 位置权限请求标志
        private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 1024;
        /**
         * Request codes double as keys for the daily limit, so location (1024), storage (1025) and
         * calendar (1026) are throttled separately.
         */
        private static final int WRITE_PERMISSIONS_REQUEST_CODE = 1025;
        private static final int CALENDAR_PERMISSIONS_REQUEST_CODE = 1026;

        /**
         * 记录申请敏感权限的时间，24小时内请求过的不再次请求
         */
        public void markRequestTime(@NonNull String permission) {
            // request() passes the request code as text, so the key is for example
            // sp_permission_time_rp__1024, not a permission name.
            SpUtils.putLong(
                    "sp_permission_time_rp__" + permission,
                    System.currentTimeMillis());
        }

        private boolean isRequestExpired(@NonNull String permission) {
            // A missing entry reads as 0, so a time that was never recorded always counts as
            // expired.
            long permissionTime = SpUtils.getLong("sp_permission_time_rp__" + permission, 0L);
            // Strictly more than 86,400,000 ms must have passed; a stamp from 23 hours ago returns
            // false and blocks request().
            return System.currentTimeMillis() - permissionTime > TimeUnit.DAYS.toMillis(1);
        }

        /**
         * 记录用户选择不再询问的权限
         */
        private void markNeverRequest(@NonNull String permission) {
            // Keyed by the Manifest permission name, unlike the time record, so one refusal blocks
            // that permission in every requester that lists it.
            SpUtils.putBoolean(
                    "sp_permission_never_request_rp__" + permission,
                    true);
        }

        private boolean isNeverRequest(@NonNull String permission) {
            return SpUtils.getBoolean(
                    "sp_permission_never_request_rp__" + permission,
                    false);
        }

        // 位置权限申请的对象
        public final PermissionRequester newLocationRequest(Object activityOrFragment) {
            // All three factories resolve the host the same way: an Activity is used as is, a
            // Fragment gives its Activity through requireActivity(), which throws when detached,
            // and any other type throws.
            Activity activity;
            if (activityOrFragment instanceof Activity) {
                activity = (Activity) activityOrFragment;
            } else if (activityOrFragment instanceof Fragment) {
                activity = ((Fragment) activityOrFragment).requireActivity();
            } else {
                throw new RuntimeException("activityOrFragment");
            }
            return new PermissionRequester(activityOrFragment, activity,
                    LOCATION_PERMISSIONS_REQUEST_CODE
                    , Collections.singletonList(
                            new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION,
                                    R.drawable.icon_splash_privacy_loc, R.string.splash_privacy_group_loc_title,
                                    R.string.splash_privacy_group_loc_des)
                    )
            );
        }

        // 存储权限
        public final PermissionRequester newStorageRequest(Object activityOrFragment) {
            Activity activity;
            if (activityOrFragment instanceof Activity) {
                activity = (Activity) activityOrFragment;
            } else if (activityOrFragment instanceof Fragment) {
                activity = ((Fragment) activityOrFragment).requireActivity();
            } else {
                throw new RuntimeException("activityOrFragment");
            }
            return new PermissionRequester(activityOrFragment, activity, WRITE_PERMISSIONS_REQUEST_CODE
                    , Collections.singletonList(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    R.drawable.icon_splash_privacy_space, R.string.splash_privacy_group_space_title,
                    R.string.splash_privacy_group_space_des)));
        }

        /**
         * 日历权限
         */
        public final PermissionRequester newCalendarRequest(Object activityOrFragment) {
            Activity activity;
            if (activityOrFragment instanceof Activity) {
                activity = (Activity) activityOrFragment;
            } else if (activityOrFragment instanceof Fragment) {
                activity = ((Fragment) activityOrFragment).requireActivity();
            } else {
                throw new RuntimeException("activityOrFragment");
            }
            // Both calendar permissions share one icon, title, description and request code, so
            // they are throttled as one.
            return new PermissionRequester(activityOrFragment, activity
                    , CALENDAR_PERMISSIONS_REQUEST_CODE
                    , Arrays.asList(
                    new PermissionItem(Manifest.permission.WRITE_CALENDAR,
                            R.drawable.icon_splash_privacy_calengar, R.string.splash_privacy_group_calendar_title,
                            R.string.splash_privacy_group_calendar_des),
                    new PermissionItem(Manifest.permission.READ_CALENDAR,
                            R.drawable.icon_splash_privacy_calengar, R.string.splash_privacy_group_calendar_title,
                            R.string.splash_privacy_group_calendar_des)
            ));
        }
    }

    /**
     * 权限申请的对象
     */
    public static final class PermissionItem {

        public final String permission;

        public final int iconRes;

        public final int titleRes;

        public final int descriptionRes;

        public PermissionItem(
                String manifestPermission, @DrawableRes int iconRes,
                @StringRes int titleRes,
                @StringRes int descriptionRes) {
            this.permission = manifestPermission;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
        }

        public final int getDescriptionRes() {
            return this.descriptionRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final String getPermission() {
            return this.permission;
        }

        public final int getTitleRes() {
            return this.titleRes;
        }
    }

    /**
     * 权限检查申请
     */
    public final boolean request() {
        // The throttle comes first: when this request code was stamped within the last day, no
        // permission is checked and nothing is shown.
        if (!companion.isRequestExpired(String.valueOf(requestCode))) {
            Logger.info("PermissionHelper", "fail show 24 limit " + requestCode);
            return false;
        }

        ArrayList<PermissionItem> needRequest = new ArrayList<>();
        Iterator<PermissionItem> iterator = permissions.iterator();

        // 过滤出未被拒绝且尚未授予的权限
        while (iterator.hasNext()) {
            PermissionItem p = iterator.next();
            // Permissions marked as refused for good are skipped instead of being asked for again.
            if (companion.isNeverRequest(p.getPermission())) {
                Logger.info("PermissionHelper", "fail show permission never request "
                        + p.getPermission());
                continue;
            }
            // Granted permissions are left out, so only missing ones reach the dialog.
            if (ContextCompat.checkSelfPermission(activity, p.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(p);
            }
        }

        // With nothing left to ask, no time is recorded, so a later call on the same day can still
        // go ahead.
        if (needRequest.isEmpty()) {
            return false;
        }

        // 记录请求时间
        companion.markRequestTime(String.valueOf(requestCode));

        // 弹框
        class ResultCallback extends Lambda implements Function0 {
            /**
             * Adapts the result callback into a Kotlin Function0 for the dialog; super(0) declares
             * zero parameters.
             */
            ResultCallback() {
                super(0);
            }

            /**
             * Reads onResultCallback when invoked, so a callback set after request() returns is
             * still used.
             */
            private final void invokeCallback() {
                if (onResultCallback != null) {
                    requireOnResultCallback()
                            .invoke();
                }
            }

            @Override
            public Object invoke() {
                this.invokeCallback();
                return Unit.INSTANCE;
            }
        }

        // The dialog receives the host, the request code and only the filtered items; true tells
        // the caller it was shown.
        new PermissionDialog(host, activity, requestCode, needRequest, new ResultCallback()).show();
        return true;
    }

    /**
     * 权限请求结果
     */
    public final void onRequestPermissionsResult(int requestCode,
            @Nullable String[] permissions,
            @Nullable int[] grantResults) {
        // Results for other request codes are ignored, so several requesters can share one host
        // callback.
        if (requestCode != this.requestCode) return;

        // The callback runs before results are inspected, whatever the outcome, including denial.
        if (onResultCallback != null) {
            requireOnResultCallback().invoke();
        }
        // Null arrays skip result handling; the callback has already run.
        if (grantResults != null && permissions != null) {
            // 每一项为 (授权结果, 权限名)
            Iterable<Pair<Integer, String>> pairs = ArraysKt.zip(grantResults,
                    permissions);
            // zip pairs results with names by index and stops at the shorter array, e.g. results
            // [0, -1] with [WRITE_CALENDAR, READ_CALENDAR] give (0, WRITE_CALENDAR) and (-1,
            // READ_CALENDAR).
            Iterator<Pair<Integer, String>> iterator = pairs.iterator();

            while (iterator.hasNext()) {
                Pair<Integer, String> pair = iterator.next();
                StringBuilder builder =
                        new StringBuilder();
                // Logs each pair as name,result =? 0, with the granted value printed for
                // comparison.
                Logger.info("PermissionHelper", builder.append(pair.getSecond())
                        .append(',')
                        .append(pair.getFirst())
                        .append(" =? ")
                        .append(PackageManager.PERMISSION_GRANTED).toString());
                // Any other value than PERMISSION_GRANTED means the permission was denied.
                if (pair.getFirst() != PackageManager.PERMISSION_GRANTED) {
                    // 没授予
                    boolean shouldShowRequestPermissionRationale
                            = ActivityCompat.shouldShowRequestPermissionRationale(activity, pair.getSecond());
                    Logger.info("PermissionHelper",
                            "shouldShowRequestPermissionRationale():" + shouldShowRequestPermissionRationale);

                    // A denial with no rationale to show is stored as never-request, so request()
                    // drops that permission from then on; a denial that still allows a rationale
                    // can be asked again once the daily limit passes.
                    if (!shouldShowRequestPermissionRationale) {
                        companion.markNeverRequest(pair.getSecond());
                    }
                }
            }
        }
    }

    /**
     * Returns the callback, or throws UninitializedPropertyAccessException when it is unset; the
     * callers here check for null first.
     */
    @NonNull
    public final Function0<Unit> requireOnResultCallback() {
        Function0<Unit> callback = this.onResultCallback;
        if (callback != null) {
            return callback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onResultCallback");
        return null;
    }

    /**
     * Must be set before the dialog or a system result reports back, otherwise those events run no
     * callback.
     */
    public final void setOnResultCallback(@NonNull Function0<Unit> onResultCallback) {
        this.onResultCallback = onResultCallback;
    }
}
