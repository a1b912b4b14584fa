/*
 * Maps a stored type name to a new Problem: "usb", "app" and "unknownApp" each select one class,
 * and any other name throws IllegalArgumentException.
 */
package unnamed;

public class ProblemFactoryImpl implements ProblemFactory<Problem> {

    public Problem createProblem(String type) {
        Problem problem;

        // A null type throws NullPointerException here, since switching on a String calls its
        // hashCode.
        switch (type) {
            case "usb":
                problem = new UsbProblem();
                break;
            case "app":
                problem = new AppThreat("");
                break;
            case "unknownApp":
                problem = new UnknownAppProblem();
                break;
            default:
                throw new IllegalArgumentException("Unknown node type creating IProblem");
        }

        return problem;
    }

    @Override
    public Problem create(String type) {
        return createProblem(type);
    }

}
