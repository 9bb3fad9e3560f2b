package funu;

/** One help answer: its id, its question and the address of the page that answers it. */
public class HelpData {
    public String id;
    public String title;
    public String detail;
}
