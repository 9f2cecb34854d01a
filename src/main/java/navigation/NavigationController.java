package navigation;

/** Type of MainActivity's navController; nothing navigates through it. */
public final class NavigationController {
}
