/*
 * Adapts an SFile acceptor to java.io.FileFilter so that File.listFiles passes each candidate,
 * wrapped as a LocalSFile, to the acceptor.
 */
package com.talnero.core.io.sfile;

import java.io.File;
import java.io.FileFilter;

class SFileFilter implements FileFilter {
    final LocalSFile sFile;
    final SFile.SFileAcceptor acceptor;


    SFileFilter(LocalSFile sFile,final SFile.SFileAcceptor acceptor){
        this.sFile = sFile;
        this.acceptor = acceptor;
    }

    @Override
    public boolean accept(File pathname) {
        return this.acceptor.accept(new LocalSFile(pathname));
    }
}
