/*
 * Static helpers that select or look up problems by ProblemType. Whenever a lookup needs a package
 * name, an AppProblem is cast to AppThreat, so any AppProblem given to those methods must be an
 * AppThreat or the cast throws ClassCastException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ProblemUtils {

	/**
	 * Appends matches to output and returns that same collection, so anything already in output
	 * stays there.
	 */
	public static Collection<? extends Problem> filterAppProblems(Collection<? extends Problem> problems, Collection<Problem> output) {
		for(Problem problem : problems) {
			if (problem.getType() == Problem.ProblemType.AppProblem)
				output.add(problem);
		}
		return output;
	}

	public static Set<PackageEntry> collectAppProblems(ProblemCollection<? extends Problem> problems) {
		Set<PackageEntry> problemHashSet = new HashSet<>();
		for(Problem problem : problems.getItems()) {
			if (problem.getType() == Problem.ProblemType.AppProblem)
				problemHashSet.add((AppThreat)problem);
		}
		return problemHashSet;
	}

	public static boolean containsAppProblem(String packageName, Collection<Problem> problems) {
		for(Problem problem : problems) {
			if (problem.getType() == Problem.ProblemType.AppProblem) {
				if (((AppThreat) problem).getPackageName().equals(packageName))
					return true;
			}
		}
		return false;
	}

	/**
	 * Removes only the first app problem with a matching package name and returns what the
	 * collection's remove reports; false when none matches. packageName must be non-null once an
	 * app problem is reached.
	 */
	public static boolean removeAppProblem(ProblemCollection<Problem> problems, String packageName) {
		for(Problem problem : problems.getItems()) {
			if (problem.getType() == Problem.ProblemType.AppProblem) {
				if (packageName.equals(((AppThreat)problem).getPackageName())) {
					return problems.remove(problem);
				}
			}
		}
		return false;
	}

	public static Collection<? extends Problem> filterSystemProblems(Collection<? extends Problem> problems, Collection<Problem> output) {
		for(Problem problem : problems) {
			if (problem.getType() == Problem.ProblemType.SystemProblem)
				output.add(problem);
		}
		return output;
	}
}
