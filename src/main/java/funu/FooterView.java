package funu;

/** The footer that DefaultFactory supplies, a new one each time. */
public class FooterView implements FooterComponent {
}
