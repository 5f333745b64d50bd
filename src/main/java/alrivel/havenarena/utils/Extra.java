package alrivel.havenarena.utils;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Extra {
	/**
	 * Evaluates a formula of the config once its placeholders are filled, such as "20 - (4 * 3)".
	 * @param formula Numbers with + - * / and brackets
	 * @return the value of the formula
	 */
	public static double ParseFormula(String formula) {
		return new ExpressionBuilder(formula).build().evaluate();
	}
}
