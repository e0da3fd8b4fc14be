package app.veldavia;

/**
 * One of the guides shown one after another: dispatch shows it (or decides it is not needed),
 * and proceed hands over to the next guide once it is done.
 */
public abstract class GuideDispatcher {

    private GuideDispatcher next;

    public abstract void dispatch();

    /**
     * Sets the guide that follows this one and returns it, so that guides chain:
     * first.then(second).then(third).
     */
    public final GuideDispatcher then(GuideDispatcher next) {
        this.next = next;
        return next;
    }

    protected final void proceed() {
        if (next != null) {
            next.dispatch();
        }
    }
}
