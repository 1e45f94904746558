// Output options of a recording written to a file.
package app.video;

import java.io.File;

public final class FileOutputOptions {
    public final Options fileOptions;

    public FileOutputOptions(File file) {
        // The file is only wrapped, never checked or opened. Because the Options constructor is
        // package-private, only code in this package can build one.
        fileOptions = new Options(file);
    }

    public static final class Options {
        public final File file;

        Options(File file) {
            this.file = file;
        }
    }
}
