package k3;

/**
 * Stand-in for Play services' task success listener: takes the task's result.
 */
public interface e_2 {
    void j(Object result);
}
