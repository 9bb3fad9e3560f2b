package funu;

/** The header that DefaultFactory supplies, a new one each time. */
public class HeaderView implements HeaderComponent {
}
