/*
 * Runs as a Runnable that loads a fixed list of classes through ClassLoadHelper while the thread
 * priority is raised, then puts back the priority it found.
 */
package funu;

import android.os.Process;

import androidx.collection.ArraySet;

import com.talnero.core.Settings;
import com.talnero.taskdispatcher.task.impl.Task2;

// Loads startup classes ahead of use at a raised thread priority.
final class ClassPreloader implements Runnable {
    @Override
    public void run() {
        // Argument 0 means the calling thread; the saved value is restored at the end so the
        // thread does not keep the boosted priority after run returns.
        int threadPriority = Process.getThreadPriority(0);
        // On Linux a lower value runs first, and -19 is near the top of that range.
        Process.setThreadPriority(-19);
        ClassLoadHelper.loadClass(Settings.class.getName());
        ClassLoadHelper.loadClass(Task2.class.getName());
        ClassLoadHelper.loadClass(ArraySet.class.getName());
        ClassLoadHelper.loadClass("androidx.collection.ContainerHelpers");
        ClassLoadHelper.loadClass("androidx.collection.MapCollections");
        ClassLoadHelper.loadClass("androidx.collection.MapCollections$KeySet");
        ClassLoadHelper.loadClass(TopologicalSorter.class.getName());
        Process.setThreadPriority(threadPriority);
    }
}
