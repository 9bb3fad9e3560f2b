package funu;

/**
 * A module's reader of its history entries, served by the router under
 * "/history/service/deserializer/..." (HistoryHelper looks it up; no registrar registers one).
 */
public interface DeserializerService {
}
