package unnamed;

import android.content.Context;

public interface Problem extends JsonSerializable {

	/**
	 * Decides whether a problem is handled as an app or a system problem.
	 */
	enum ProblemType {
		AppProblem,
		SystemProblem
	}

	/**
	 * Indica quale tipo di problema base è
     */
	ProblemType getType();

	/**
	 * Indica se il problema si applica su quel dispositivo
     */
	boolean isApplicable(Context context);

	boolean isIgnorable();
}
