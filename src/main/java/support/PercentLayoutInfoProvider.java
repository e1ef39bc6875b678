package support;

/** LayoutParams that carry a child's percent sizes. */
public interface PercentLayoutInfoProvider {
  /**
   * Return null for a child with no percents; the helper then skips it.
   */
  PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo();
}
