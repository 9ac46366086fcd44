/*
 * Checks that forget returns a prefix of the text within the token budget, as counted by
 * o200k_base, and returns short text unchanged. It also checks that forget throws
 * IllegalStateException instead of looping when the count never falls.
 */
package net.renbetia.springai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.knuddels.jtokkit.Encodings;
import com.knuddels.jtokkit.api.Encoding;
import com.knuddels.jtokkit.api.EncodingType;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class NeuralyzerTest {

	@Test
	public void keepsHeadWithinBudget() {
		var text = "The quick brown fox jumps over the lazy dog. ".repeat(40);
		var result = Neuralyzer.forget(text, 20);
		var encoding = Encodings.newDefaultEncodingRegistry().getEncoding(EncodingType.O200K_BASE);
		assertFalse(result.isEmpty());
		assertTrue(text.startsWith(result));
		assertTrue(encoding.countTokens(result) <= 20);
		assertEquals("short text", Neuralyzer.forget("short text", 20));
	}

	@Test(expected = IllegalStateException.class, timeout = 5000)
	public void failsFastWhenCountNeverFalls() {
		// Every Encoding call returns 2, so countTokens stays above the budget of 1 however much
		// text is cut.
		var stuck = (Encoding) Proxy.newProxyInstance(Encoding.class.getClassLoader(),
				new Class<?>[] { Encoding.class }, (proxy, method, args) -> 2);
		Neuralyzer.forget("ab", 1, stuck);
	}
}
