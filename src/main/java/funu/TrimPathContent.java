/*
 * Holds a trim path's start, end and offset animation adapters, created from the ShapeTrimPath
 * model and passed to the layer. It registers itself as a listener on all three. On any change it
 * notifies its own listeners in the order they were added. connect does nothing, so this content
 * links to no other contents.
 */
package funu;

import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, Adapter.UpdateListener {
    private final Adapter<?, Float> end;
    private final List<Adapter.UpdateListener> listeners = new ArrayList();
    private final boolean multipleShapes;
    private final String name;
    private final Adapter<?, Float> offset;
    private final Adapter<?, Float> start;
    private final ShapeTrimPath.Type type;

    public TrimPathContent(com.airbnb.lottie.model.layer.c layer, ShapeTrimPath key) {
        this.name = key.b();
        this.multipleShapes = key.f();
        this.type = key.e();
        this.start = key.d().a();
        this.end = key.a().a();
        this.offset = key.c().a();
        layer.a(this.start);
        layer.a(this.end);
        layer.a(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        int i = 0;
        // The index loop reads size() on each pass, so a listener added during notification is
        // also called in the same pass.
        while (i < this.listeners.size()) {
            ((Adapter.UpdateListener) this.listeners.get(i)).onValueChanged();
            i = i + 1;
        }
    }

    public Adapter<?, Float> getEnd() {
        return this.end;
    }

    public Adapter<?, Float> getOffset() {
        return this.offset;
    }

    public Adapter<?, Float> getStart() {
        return this.start;
    }

    ShapeTrimPath.Type getType() {
        return this.type;
    }

    public boolean isMultipleShapes() {
        return this.multipleShapes;
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per change.
     */
    void addUpdateListener(Adapter.UpdateListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void connect(List<Content> list, List<Content> list2) {
    }
}
