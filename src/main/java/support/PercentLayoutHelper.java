package support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.jphelper.R;

/**
 * Sizes the children of a percent layout: before measuring, each child with a percent gets
 * that share of the parent's size; after layout, its own width and height are put back.
 */
public class PercentLayoutHelper {
  /**
   * The percent layout whose children this helper sizes.
   */
  private final ViewGroup host;

  public PercentLayoutHelper(ViewGroup host) {
    this.host = host;
  }

  /** Reads layout_widthPercent and layout_heightPercent; null when the child has neither. */
  public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
    PercentLayoutInfo info = new PercentLayoutInfo();
    // With a base of 1, getFraction returns the share: 50% reads as 0.5. The default -1 marks the
    // attribute as absent.
    info.widthPercent = array.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
    info.heightPercent = array.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
    array.recycle();
    // A child with neither percent gets no info, and the passes below leave it alone.
    return info.widthPercent < 0 && info.heightPercent < 0 ? null : info;
  }

  /** Reads layout_width and layout_height, with 0 where one is missing, as a percent replaces it. */
  public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
    // The default of 0 applies when an attribute is missing, instead of an exception.
    params.width = array.getLayoutDimension(widthAttr, 0);
    params.height = array.getLayoutDimension(heightAttr, 0);
  }

  /** Gives each percent child its share of the parent's size, keeping the values it replaces. */
  public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
    // Padding comes off first, so percents are of the content area: 400 wide with 20 on each side
    // at 50% gives 180. An UNSPECIFIED spec may carry size 0, which makes every percent 0.
    int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
    int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
    for (int i = 0; i < host.getChildCount(); i++) {
      ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
      PercentLayoutInfo info = infoOf(params);
      if (info != null) {
        // These are saved on every pass before being overwritten, so a restore gets the child's
        // own values.
        info.preservedWidth = params.width;
        info.preservedHeight = params.height;
        if (info.widthPercent >= 0) {
          // The cast truncates: 33.3% of 100 gives 33.
          params.width = (int) (width * info.widthPercent);
        }
        if (info.heightPercent >= 0) {
          params.height = (int) (height * info.heightPercent);
        }
      }
    }
  }

  /**
   * Puts wrap_content back where a percent size measured too small and the child's own value
   * was wrap_content; true when any was, so the parent measures again.
   */
  public boolean handleMeasuredStateTooSmall() {
    boolean remeasure = false;
    for (int i = 0; i < host.getChildCount(); i++) {
      View child = host.getChildAt(i);
      ViewGroup.LayoutParams params = child.getLayoutParams();
      PercentLayoutInfo info = infoOf(params);
      if (info == null) {
        continue;
      }
      // Only a dimension set from a percent whose own value was wrap_content goes back; TOO_SMALL
      // means the child wanted more than it got.
      if (info.widthPercent >= 0 && info.preservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT
          && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        remeasure = true;
      }
      if (info.heightPercent >= 0 && info.preservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT
          && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        remeasure = true;
      }
    }
    // On true, the parent must measure again for the wrap_content to take effect.
    return remeasure;
  }

  /** Puts back the width and height that adjustChildren replaced. */
  public void restoreOriginalParams() {
    for (int i = 0; i < host.getChildCount(); i++) {
      ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
      PercentLayoutInfo info = infoOf(params);
      if (info != null) {
        // This also undoes a wrap_content set by handleMeasuredStateTooSmall, so the next measure
        // starts from the child's own params.
        params.width = info.preservedWidth;
        params.height = info.preservedHeight;
      }
    }
  }

  private static PercentLayoutInfo infoOf(ViewGroup.LayoutParams params) {
    return params instanceof PercentLayoutInfoProvider
        ? ((PercentLayoutInfoProvider) params).getPercentLayoutInfo() : null;
  }

  public static class PercentLayoutInfo {
    public float widthPercent;
    public float heightPercent;
    /**
     * Only adjustChildren writes these; a restore before any adjust would put back 0.
     */
    int preservedWidth;
    int preservedHeight;
  }
}
