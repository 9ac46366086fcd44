/*
 * Turns a suffix into a full metric name; implementations choose how.
 */
package net.renbetia.springai.monitoring;

public interface MetricNameProvider {
	public String getMetricName(String suffix);
}
