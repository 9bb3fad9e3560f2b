package funu;

/** The header part that a ContentSource supplies. */
public interface HeaderComponent {
}
