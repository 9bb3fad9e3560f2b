package funu;

public interface TypedMarker<T> {
}
