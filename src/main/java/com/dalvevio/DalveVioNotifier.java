package com.dalvevio;

/**
 * Connection listener for the outcome of a mission submit.
 * 任務提交結果監聽
 */
public interface DalveVioNotifier {
	/**
	 * Runs on the main thread, only after result "1".
	 */
	void connectSuccess();

	/**
	 * Every other outcome ends here.
	 */
	void connectFailure();
}
