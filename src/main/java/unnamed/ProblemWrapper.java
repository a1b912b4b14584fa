package unnamed;

/**
 * Gives a problem as the concrete kind its type says it is.
 */
public class ProblemWrapper {
    private final Problem problem;

    public ProblemWrapper(Problem problem) {
        this.problem = problem;
    }

    public AppThreat asAppThreat() {
        return (AppThreat) problem;
    }

    public BaseSystemProblem asSystemProblem() {
        return (BaseSystemProblem) problem;
    }
}
