package app.layout;

/**
 * ViewPager's page change listener under the name the app's listeners implement. All three methods are abstract, so every listener must implement each one.
 */
public interface PageChangeListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
