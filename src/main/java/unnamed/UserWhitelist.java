/*
 * Holds the problems the user has whitelisted, kept by JsonDataStore in "userwhitelist.json" and
 * rebuilt through ProblemFactoryImpl.
 */
package unnamed;

import android.content.Context;

public class UserWhitelist extends JsonDataStore<Problem> {

	public UserWhitelist(Context context) {
		super(context, "userwhitelist.json", new ProblemFactoryImpl());
	}

	/**
	 * True when a stored system problem has exactly the class cls; subclasses do not match and app
	 * problems are skipped.
	 */
	public boolean containsProblemOfType(Class<?> cls) {
		for (Problem problem : getItems()) {
			if (problem.getType() == Problem.ProblemType.SystemProblem) {
				BaseSystemProblem systemProblem = (BaseSystemProblem) problem;
				if (systemProblem.getClass() == cls)
					return true;
			}
		}
		return false;
	}
}
