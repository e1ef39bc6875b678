/*
 * Turns a horizontal scroll view into a slide-out menu. Its single LinearLayout child holds the
 * menu at index 0 and the content at index 1. Scroll x runs from 0, where the menu is fully shown,
 * to maxOffset, where the content fills the screen. onMeasure sizes both panes, onLayout jumps to
 * the end that menuOpen names, and a released touch snaps to one end. Each scroll change shifts
 * the menu and fades the content's overlay in step with the offset.
 */
package myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.jphelper.R;
import com.nineoldandroids.view.ViewHelper;

import app.util.DisplayUtils;

public class SlidingMenu extends HorizontalScrollView {

    /**
     * Half of maxOffset; a release with scroll x above it closes the menu, and any other release
     * opens it.
     */
    private int snapThreshold;
    private ViewGroup menuView;
    private ViewGroup contentView;
    private boolean menuOpen;
    private ImageView overlay;
    private Context context;
    private int screenWidth;
    private int maxOffset;
    private boolean laidOut;
    private int menuMargin;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(context);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SlidingMenu, defStyle, 0);
        int menuSize = a.getIndexCount();
        // Only rightPadding is read. When that attribute is absent, menuMargin stays 0.
        for (int i = 0; i < menuSize; i++) {
            int item = a.getIndex(i);
            switch (item) {
                case R.styleable.SlidingMenu_rightPadding:
                    // 菜单右侧留给内容视图的宽度，默认50dp
                    menuMargin = a.getDimensionPixelSize(item,
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 50f,
                                    getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    public void openMenu() {
        // The menuOpen guard means repeated calls start no new scroll; the flag flips at once,
        // before the smooth scroll ends.
        if (!menuOpen) {
            smoothScrollTo(0, 0);
            menuOpen = true;
        }
    }

    public void closeMenu() {
        if (menuOpen) {
            smoothScrollTo(maxOffset, 0);
            menuOpen = false;
        }
    }

    public void toggleMenu() {
        if (menuOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            laidOut = true;// 用于控制OnMeasure只有在首次初始化时会设置View的大小
            // Every layout pass that reports changed jumps, without animation, to the position that
            // menuOpen tells: the content at first, or the menu while it is open.
            scrollTo(menuOpen ? 0 : maxOffset, 0);// 初始化时显示内容视图
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Pane sizes are set only until the first layout that reports a change; later measures
        // keep them.
        if (!laidOut) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            menuView = (ViewGroup) wrapper.getChildAt(0);
            contentView = (ViewGroup) wrapper.getChildAt(1);
            overlay = contentView.findViewById(R.id.img_overlay);
            // 因为this==HorizontalScrollView，其父布局支持match_parent，所以不需要自己测量自己的尺寸，只需确定menuView和contentView的宽度即可。
            maxOffset = screenWidth - menuMargin;
            snapThreshold = maxOffset / 2;
            menuView.getLayoutParams().width = maxOffset;
            contentView.getLayoutParams().width = screenWidth;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);// 执行scrollTo()后自动调用这个方法
        // At scroll x 465 of 930 the ratio is 0.5: the menu is translated 325.5px right and the
        // overlay's alpha is 0.5; at the content end the ratio and the alpha both reach 1.
        float ratio = l * 1.0f / maxOffset;// 计算滑动比率
        ViewHelper.setTranslationX(menuView, maxOffset * ratio * 0.7f);// 设置menu的translation x
        ViewHelper.setAlpha(overlay, ratio);// 设置半透明层的透明度
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // ACTION_UP is consumed here and never reaches the scroll view, so its own release
                // handling does not run; instead the view snaps to the nearer end, with a tie
                // going to the open menu.
                if (getScrollX() > snapThreshold) {
                    smoothScrollTo(maxOffset, 0);// 关闭menu菜单
                    menuOpen = false;
                } else {
                    smoothScrollTo(0, 0);// 打开menu菜单
                    menuOpen = true;
                }

                break;
            default:
                result = super.onTouchEvent(ev);
        }

        return result;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

}
