// Stand-in for the Play services task (the in-app review service is not rebuilt here): a task that
// is already complete.
package g5;

public class e_2 {
    private final boolean successful;
    private final Object result;

    public e_2(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    /** Adds a completion listener; the task is complete, so it hears at once. */
    public e_2 a(a_2 listener) {
        listener.a(this);
        return this;
    }

    /** The result. */
    public Object e() {
        return result;
    }

    /** Whether the task succeeded. */
    public boolean g() {
        return successful;
    }
}
