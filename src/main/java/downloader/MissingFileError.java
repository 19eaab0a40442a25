package downloader;

/**
 * A checked exception that carries only a message.
 */
public class MissingFileError extends Exception {
    public MissingFileError(String message) {
        super(message);
    }
}
