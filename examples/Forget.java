/*
 * Prints the second argument trimmed by Neuralyzer.forget to the token count given first.
 */
import net.renbetia.springai.Neuralyzer;

// Usage: java -cp "target/classes:target/dependency/*" examples/Forget.java MAX_TOKENS TEXT
public class Forget {
	public static void main(String[] args) {
		System.out.println(Neuralyzer.forget(args[1], Integer.parseInt(args[0])));
	}
}
