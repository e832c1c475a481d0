/*
 * Carries one internal turning pairing, with its values untyped as given. It matches the external
 * turning tool except that two bar diameters replace larguraSuporte. The codes, the class and
 * direcaoAvanco go to Ferramenta, and toString prints only the insert and holder codes.
 */
package infoUsinagem;

/**
 * An internal turning tool (boring bar), for finishing or roughing.
 */
public class FerramentaTorneamentoInterno extends Ferramenta {
	protected Object formatoPastilha;
	protected Object anguloPonta;
	protected Object raioPonta;
	protected Object espessuraPastilha;
	protected Object compArestaCorte;
	protected Object cutIn;
	protected Object cutOut;
	protected Object comprimentoSuporte;
	protected Object diametroMinBarra;
	protected Object diametroBarra;
	protected Object minAp;
	protected Object maxAp;
	protected Object minFn;
	protected Object maxFn;
	
	/**
	 * As in the external turning tool, formatoPastilha is the fourth argument and direcaoAvanco
	 * the fifth. With eighteen Object arguments, any swap still compiles, including a swap of the
	 * adjacent diameters.
	 */
	public FerramentaTorneamentoInterno(Object codigoPastilha, Object codigoSuporte, Object classe,
			Object formatoPastilha, Object direcaoAvanco, Object anguloPonta, Object raioPonta,
			Object espessuraPastilha, Object compArestaCorte, Object cutIn, Object cutOut,
			Object comprimentoSuporte, Object diametroMinBarra, Object diametroBarra, Object minAp,
			Object maxAp, Object minFn, Object maxFn){
		super(codigoPastilha, codigoSuporte, classe, direcaoAvanco);
		this.formatoPastilha = formatoPastilha;
		this.anguloPonta = anguloPonta;
		this.raioPonta = raioPonta;
		this.espessuraPastilha = espessuraPastilha;
		this.compArestaCorte = compArestaCorte;
		this.cutIn = cutIn;
		this.cutOut = cutOut;
		this.comprimentoSuporte = comprimentoSuporte;
		this.diametroMinBarra = diametroMinBarra;
		this.diametroBarra = diametroBarra;
		this.minAp = minAp;
		this.maxAp = maxAp;
		this.minFn = minFn;
		this.maxFn = maxFn;
	}
}
