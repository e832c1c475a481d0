/*
 * Carries one external turning pairing, with its values untyped as given: insert geometry, cutIn
 * and cutOut, holder size, and the min and max limits. The codes, the class and direcaoAvanco go
 * to Ferramenta, and toString prints only the two codes.
 */
package infoUsinagem;

/**
 * An external turning tool, for finishing or roughing.
 */
public class FerramentaTorneamentoExterno extends Ferramenta {
	protected Object formatoPastilha;
	protected Object anguloPonta;
	protected Object raioPonta;
	protected Object espessuraPastilha;
	protected Object compArestaCorte;
	protected Object cutIn;
	protected Object cutOut;
	protected Object comprimentoSuporte;
	protected Object larguraSuporte;
	protected Object minAp;
	protected Object maxAp;
	protected Object minFn;
	protected Object maxFn;
	
	/**
	 * Among the arguments, formatoPastilha comes before direcaoAvanco, unlike in the threading and
	 * parting tools, though only direcaoAvanco is passed on to Ferramenta. All seventeen are
	 * Objects, so a misplaced one still compiles.
	 */
	public FerramentaTorneamentoExterno(Object codigoPastilha, Object codigoSuporte, Object classe,
			Object formatoPastilha, Object direcaoAvanco, Object anguloPonta, Object raioPonta,
			Object espessuraPastilha, Object compArestaCorte, Object cutIn, Object cutOut,
			Object comprimentoSuporte, Object larguraSuporte, Object minAp, Object maxAp,
			Object minFn, Object maxFn){
		super(codigoPastilha, codigoSuporte, classe, direcaoAvanco);
		this.formatoPastilha = formatoPastilha;
		this.anguloPonta = anguloPonta;
		this.raioPonta = raioPonta;
		this.espessuraPastilha = espessuraPastilha;
		this.compArestaCorte = compArestaCorte;
		this.cutIn = cutIn;
		this.cutOut = cutOut;
		this.comprimentoSuporte = comprimentoSuporte;
		this.larguraSuporte = larguraSuporte;
		this.minAp = minAp;
		this.maxAp = maxAp;
		this.minFn = minFn;
		this.maxFn = maxFn;
	}
}
