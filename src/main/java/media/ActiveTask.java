package media;

import com.pritelio.mp4parser.Mp4ParserWorker;

/**
 * The composing worker that was made last; the task list's stop button cancels its composer.
 */
public final class ActiveTask {
    public final Mp4ParserWorker worker;

    public ActiveTask(Mp4ParserWorker worker) {
        this.worker = worker;
    }
}
