// Stand-in for the host: a combined file that an application of the host serves under a name.
package com.inet.file;

public class CombinedFileDescription
{
    private final String                    application;

    private final String                    fileName;

    private final FileCombiner.CombinedFile file;

    public CombinedFileDescription( String application, String fileName, FileCombiner.CombinedFile file )
    {
        this.application = application;
        this.fileName = fileName;
        this.file = file;
    }
}
