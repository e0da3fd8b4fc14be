/*
 * Runs a one-time tutorial over a single demonstration idiom. A finger rotates beside a guide
 * character button; tapping the button slides it onto the idiom's first blank, and selecting it
 * there fills the blank. A WorldAdapter built in onCreate drives the flow: onProgress reports the
 * character to fill and sizes the button, the slide's end selects that character, and onFinished
 * reports it and dismisses after 500 ms. Every dismissal records in preferences that the guide was
 * shown and then runs onDismiss. The static GuideHelper keeps a weak reference to the shown dialog
 * so other code can query or close it.
 */
package app.gate;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import com.talrobex.framework.dialog.BaseDialog;
import com.talrobex.idiom.library.R;
import com.talrobex.idiom.library.databinding.DialogIdiomGuideBinding;
import com.talrobex.idiom.library.idiom.bean.GateIdiomBean;
import com.talrobex.idiom.library.idiom.bean.ReturnWorldForm;

import task.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import stats.StatsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.ViewUtils;

import kotlin.collections.CollectionsKt;

import world.WorldAdapter;

import anim.AnimatorUtils;

import prefs.SpUtils;

/**
 * 成语闯关新手引导弹窗
 * <p>
 * 逻辑：
 * <ol>
 *   <li>显示演示成语 + 引导手指</li>
 *   <li>点击引导字 → 引导字滑动到第一个空格 → 选中该字完成填充</li>
 *   <li>填充完成后关闭弹窗</li>
 * </ol>
 */
public final class IdiomGuideDialog extends BaseDialog {

    /**
     * Static and shared by all instances; show() stores each dialog into it, so it tracks the most
     * recently shown one.
     */
    public static final GuideHelper helper = new GuideHelper();

    public final GateIdiomBean idiom;
    public final Function0<Unit> onDismiss;
    /**
     * Receives currentWorld's word once the demo fill finishes. It is not called if onProgress
     * never reported a character.
     */
    public final Function1<String, Unit> onGuideSuccess;

    public final Lazy<DialogIdiomGuideBinding> binding =
            LazyKt.lazy(() -> DialogIdiomGuideBinding.inflate(getLayoutInflater()));

    /** 当前引导中选中的成语项 */
    public WorldAdapter.WorldItem currentWorld;

    /**
     * Infinite finger rotation, cancelled by the guide-button tap and again on detach.
     */
    public ValueAnimator fingerAnimator;
    public AnimatorSet slideAnimatorSet;

    /**
     * @param context        上下文
     * @param idiom          引导用的成语数据
     * @param onDismiss      弹窗关闭回调
     * @param onGuideSuccess 引导填充成功回调（传入填入的字）
     */
    public IdiomGuideDialog(Context context,
                            GateIdiomBean idiom,
                            Function0<Unit> onDismiss,
                            Function1<? super String, Unit> onGuideSuccess) {
        super(context, R.style.common_dialog);
        this.idiom = idiom;
        this.onDismiss = onDismiss;
        this.onGuideSuccess = (Function1<String, Unit>) onGuideSuccess;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // With the back key and outside taps disabled, the dialog closes only through skip or the
        // finished fill.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        getBinding().skipButton.setOnClickListener(v -> {
            dismiss();
            StatsManager.getInstance().onEvent("guidance_new", "guidance_skip");
        });

        // Posted so the finger is laid out first; the helper sets the pivot from its width and
        // height, which are 0 before layout.
        getBinding().guideWorldFinger.post(this::startFingerAnimation);
        // This one tap drives the rest of the guide. It stops the finger, hides the finger and the
        // other guide views, and starts the slide.
        getBinding().guideWorld.setOnClickListener(v -> {
            if (fingerAnimator != null) {
                fingerAnimator.cancel();
            }
            ViewUtils.hide(getBinding().guideWorldFinger);
            ViewUtils.hide(getBinding().guideWorldBg);
            ViewUtils.hide(getBinding().guideWorldSelect);
            playSlideAnimation();
            StatsManager.getInstance().onEvent("guidance_new", "answer_click");
            ViewUtils.hide(getBinding().guideWorldTip);
            ViewUtils.hide(getBinding().guideWorldTipTrig);
        });

        // Runs for every dismissal, skip included, so isFirstLaunch returns false from then on.
        setOnDismissListener(dialog -> {
            helper.markGuideShown();
            onDismiss.invoke();
        });

        // 构建引导用的 WorldAdapter
        WorldAdapter adapter = new WorldAdapter(new WorldAdapter.Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onWorldSelected(int line, WorldAdapter.WorldItem world,
                                        ReturnWorldForm from, boolean fromKeyboard) {
                onReset();
            }

            @Override
            public void onDrawRect(RectF drawRect) {
            }

            @Override
            public void onProgress(float rate, List<WorldAdapter.WorldItem> fillList) {
                // Only the first item to fill is used. An empty list leaves currentWorld and the
                // button unchanged.
                WorldAdapter.WorldItem first = CollectionsKt.firstOrNull(fillList);
                if (first == null) {
                    return;
                }
                currentWorld = first;
                getBinding().guideWorld.setText(first.getWord());
                Button btn = getBinding().guideWorld;
                ViewGroup.LayoutParams lp = btn.getLayoutParams();
                // The rate, truncated to int, becomes both the width and the height, so 96.7 gives
                // a 96 by 96 button.
                lp.width = lp.height = (int) rate;
                btn.setLayoutParams(lp);
            }

            @Override
            public void onScroll(float worldStartX, float worldEndX) {
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onFinished() {
                // The 500 ms delay keeps the filled idiom visible before the word is reported.
                // dismiss then also fires the dismiss listener above.
                TaskRunner.postDelayed(() -> {
                    if (currentWorld != null) {
                        onGuideSuccess.invoke(currentWorld.getWord());
                    }
                    dismiss();
                }, 500L);
            }
        });
        getBinding().worldView.setAdapter(adapter);
        // The adapter is attached before its data is set; the single-item list holds the demo
        // idiom.
        adapter.setData(CollectionsKt.listOf(idiom));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators when the window goes away so the infinite rotation does not keep
        // running.
        AnimatorUtils.cancel(fingerAnimator);
        AnimatorUtils.cancel(slideAnimatorSet);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.color_trans);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 手指引导动画：旋转
     */
    public final void startFingerAnimation() {
        // Storing the animator lets the tap handler and onDetachedFromWindow cancel it.
        ValueAnimator animator = helper.createFingerAnimator(getBinding().guideWorldFinger);
        animator.start();
        fingerAnimator = animator;
    }

    /**
     * 引导字从按钮位置滑动到第一个空格，结束后选中该字触发填充。
     */
    public final void playSlideAnimation() {
        // Without a current frame there is no target, so nothing slides and nothing is selected;
        // the skip button stays available.
        WorldAdapter.WorldFrame frame = getBinding().worldView.currentFrame();
        if (frame == null) {
            return;
        }
        RectF rect = frame.getRect();
        // The translation is the gap between the button's left edge and the target. For example,
        // worldView left 40, frame left 100 and button left 300 give translationX 40 + 100 − 300 =
        // −160; Y is worked out the same way.
        ObjectAnimator mover = ObjectAnimator.ofFloat(getBinding().guideWorld, "translationX", 0,
                getBinding().worldView.getLeft() + rect.left - getBinding().guideWorld.getLeft());
        ObjectAnimator mover2 = ObjectAnimator.ofFloat(getBinding().guideWorld, "translationY", 0,
                getBinding().worldView.getTop() + rect.top - getBinding().guideWorld.getTop());

        slideAnimatorSet = new AnimatorSet();
        slideAnimatorSet.setDuration(800);
        slideAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // At the end the moving button is hidden and the real character is selected in the
                // adapter, which performs the fill and later calls onFinished. A cancelled slide
                // does neither.
                ViewUtils.hide(getBinding().guideWorld);
                WorldAdapter.WorldItem world = currentWorld;
                if (world != null) {
                    WorldAdapter adapter = getBinding().worldView.getAdapter();
                    if (adapter != null) {
                        adapter.select(world, null);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        slideAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimatorSet.playTogether(mover, mover2);
        slideAnimatorSet.start();
    }

    @Override
    public void show() {
        // Registered before super.show() so the helper sees this dialog while it is opening.
        helper.showing = new WeakReference<>(this);
        super.show();
    }

    public final DialogIdiomGuideBinding getBinding() {
        return binding.getValue();
    }

    // ==================== 内部类 ====================

    /**
     * 记录引导是否已展示，并创建手指动画
     */
    public static final class GuideHelper {

        /** 正在展示的引导弹窗, held weakly so that it does not keep its screen alive */
        private WeakReference<IdiomGuideDialog> showing = new WeakReference<>(null);

        public final boolean isShowing() {
            IdiomGuideDialog dialog = showing.get();
            return dialog != null && dialog.isShowing();
        }

        /**
         * Closes the guide being shown; from any thread.
         */
        public final void hide() {
            // Dismisses the tracked dialog if it is still referenced, then clears the reference so
            // isShowing returns false afterwards.
            IdiomGuideDialog dialog = showing.get();
            if (dialog != null) {
                dialog.dismiss();
            }
            showing.clear();
        }

        public final boolean isFirstLaunch() {
            // Returns true until markGuideShown has written false under the same key.
            return SpUtils.getBoolean("sp_idiom_guide_first", true);
        }

        public final void markGuideShown() {
            SpUtils.putBoolean("sp_idiom_guide_first", false);
        }

        /**
         * 创建手指旋转动画
         */
        public final ValueAnimator createFingerAnimator(View fingerView) {
            // The pivot sits at 60% of the width and height, so the view must already be laid out.
            fingerView.setPivotX(fingerView.getWidth() * 0.6f);
            fingerView.setPivotY(fingerView.getHeight() * 0.6f);
            // Rotates to −30 degrees and back in 800 ms, restarting until it is cancelled.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(fingerView, "rotation",
                    0f, -30f, 0f);
            rotate.setDuration(800);
            rotate.setRepeatMode(ObjectAnimator.RESTART);
            rotate.setRepeatCount(ObjectAnimator.INFINITE);
            return rotate;
        }
    }

}
