package funu;

/**
 * The barrage's router: opens the comment that was tapped, by its id.
 */
public interface CommentRepository extends IBarrageRouter {
    void openComment(String commentId);
}
