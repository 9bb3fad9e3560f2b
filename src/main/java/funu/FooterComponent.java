package funu;

/** The footer part that a ContentSource supplies. */
public interface FooterComponent {
}
