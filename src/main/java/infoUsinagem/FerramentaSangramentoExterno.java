/*
 * Carries one external parting and grooving pairing: the insert's values, the holder's values and
 * the min and max limits, all untyped as given. The first four constructor arguments go to
 * Ferramenta and the rest stay in these fields. The inherited toString prints only the two codes.
 */
package infoUsinagem;

/**
 * An external parting and grooving tool.
 */
public class FerramentaSangramentoExterno extends Ferramenta {
	protected Object anguloFrontal;
	protected Object raioPonta;
	protected Object larguraPastilha;
	protected Object limitacoesUsinagem;
	protected Object tipoSuporte;
	protected Object tamanhoAssentoPastilha;
	protected Object anguloSuporte;
	protected Object seccaoBarra;
	/**
	 * These are kept as min and max pairs; nothing here compares or converts them.
	 */
	protected Object minAp;
	protected Object maxAp;
	protected Object minFn;
	protected Object maxFn;
	protected Object minFnx;
	protected Object maxFnx;
	
	/**
	 * There are eighteen positional Objects, so a swapped neighbour compiles unnoticed.
	 */
	public FerramentaSangramentoExterno(Object codigoPastilha, Object codigoSuporte, Object classe,
			Object direcaoAvanco, Object anguloFrontal, Object raioPonta, Object larguraPastilha,
			Object limitacoesUsinagem, Object tipoSuporte, Object tamanhoAssentoPastilha,
			Object anguloSuporte, Object seccaoBarra, Object minAp, Object maxAp, Object minFn,
			Object maxFn, Object minFnx, Object maxFnx){
		super(codigoPastilha, codigoSuporte, classe, direcaoAvanco);
		this.anguloFrontal = anguloFrontal;
		this.raioPonta = raioPonta;
		this.larguraPastilha = larguraPastilha;
		this.limitacoesUsinagem = limitacoesUsinagem;
		this.tipoSuporte = tipoSuporte;
		this.tamanhoAssentoPastilha = tamanhoAssentoPastilha;
		this.anguloSuporte = anguloSuporte;
		this.seccaoBarra = seccaoBarra;
		this.minAp = minAp;
		this.maxAp = maxAp;
		this.minFn = minFn;
		this.maxFn = maxFn;
		this.minFnx = minFnx;
		this.maxFnx = maxFnx;
	}
}
