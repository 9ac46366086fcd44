/*
 * Truncates text until its token count under a jtokkit encoding is at most maxTokens. The
 * overloads turn a model or encoding type into an Encoding from one shared registry, with GPT_4O
 * as the default, and all of them end in the Encoding variant.
 */
package net.renbetia.springai;

import com.knuddels.jtokkit.Encodings;
import com.knuddels.jtokkit.api.Encoding;
import com.knuddels.jtokkit.api.EncodingRegistry;
import com.knuddels.jtokkit.api.EncodingType;
import com.knuddels.jtokkit.api.ModelType;

public class Neuralyzer {

	private static final EncodingRegistry registry = Encodings.newDefaultEncodingRegistry();

	public static String forget(String text, int maxTokens) {
		return forget(text, maxTokens, ModelType.GPT_4O);
	}

	public static String forget(String text, int maxTokens, ModelType modelType) {
		return forget(text, maxTokens, registry.getEncodingForModel(modelType));
	}

	public static String forget(String text, int maxTokens, EncodingType encodingType) {
		return forget(text, maxTokens, registry.getEncoding(encodingType));
	}

	public static String forget(String text, int maxTokens, Encoding encoding) {
		var currentString = text;
		// repeatedly cut the text to the length estimated from the average characters per token
		while (encoding.countTokens(currentString) > maxTokens) {
			// For example, 100 characters in 40 tokens with maxTokens 20 gives 2.5 characters per
			// token, so the text is cut to 50 characters and counted again.
			var avgTokenLength = ((float)currentString.length()) / encoding.countTokens(currentString);
			var maxTokensLength = avgTokenLength * maxTokens;
			// The estimate must be shorter than the text, or the loop could not make progress.
			if (maxTokensLength >= currentString.length()) {
				throw new IllegalStateException("Could not shorten string when truncating");
			}
			
			currentString = currentString.substring(0, (int)maxTokensLength);
		}
		return currentString;


	}

}
