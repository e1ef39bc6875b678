/*
 * Lets a frame layout's children carry percent-based size data. Each child inflated from XML gets
 * a LayoutParams that reads PercentLayoutInfo from its attributes. Before measuring, onMeasure has
 * PercentLayoutHelper adjust the children's params against the incoming specs. After the children
 * are placed, onLayout asks the helper to restore the original params.
 */
package support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

  private final PercentLayoutHelper layoutHelper = new PercentLayoutHelper(this);

  public PercentFrameLayout(Context context) {
    super(context);
  }

  public PercentFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Returning this subclass gives each XML-inflated child a PercentLayoutInfo, exposed through
   * PercentLayoutInfoProvider.
   */
  @Override public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return createLayoutParams(attrs);
  }

  /**
   * layoutHelper.restoreOriginalParams() runs only after the frame has placed its children.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    layoutHelper.restoreOriginalParams();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Must run before super.onMeasure so the frame measures its children with the adjusted params.
    layoutHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // When handleMeasuredStateTooSmall() returns true, the frame is measured a second time with
    // the same specs.
    if (layoutHelper.handleMeasuredStateTooSmall()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public LayoutParams createLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  public static class LayoutParams extends FrameLayout.LayoutParams
      implements PercentLayoutInfoProvider {
    private PercentLayoutHelper.PercentLayoutInfo layoutInfo;

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
      // Read once per child here; every later getPercentLayoutInfo() call returns this same
      // object.
      layoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
    }

    @Override public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
      return layoutInfo;
    }

    /**
     * Width and height attributes go to PercentLayoutHelper.fetchWidthAndHeight instead of the
     * default reading.
     */
    @Override protected void setBaseAttributes(TypedArray a,
        int widthAttr, int heightAttr) {

      PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
    }
  }
}
