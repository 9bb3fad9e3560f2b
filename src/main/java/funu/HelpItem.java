package funu;

/** A help answer as a category lists it. */
public class HelpItem extends HelpData {
}
