package funu;

/** A page that hosts the home page and hears how it scrolls (onHomePageScrolled). */
public interface HomePageListener {
}
