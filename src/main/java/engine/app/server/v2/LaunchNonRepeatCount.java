package engine.app.server.v2;

/** One entry of LAUNCH_NON_REPEAT_COUNT: the launch counts at which each one-time prompt shows. */
public class LaunchNonRepeatCount {
    public String launch_full;
    public String launch_rate;
    public String launch_exit;
    public String launch_removeads;
}
