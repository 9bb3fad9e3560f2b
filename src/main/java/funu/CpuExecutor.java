package funu;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * One shared pool for computing work, from ExecutorHolder3.cpu(), created when this class is first
 * loaded (as IoExecutor holds the network one).
 */
public final class CpuExecutor {
    public static final ThreadPoolExecutor pool = ExecutorHolder3.cpu();
}
