/*
 * Carries one external threading pairing, with its values left untyped as given. Because toString
 * is not overridden, only the insert and holder codes print.
 */
package infoUsinagem;

/**
 * An external threading tool.
 */
public class FerramentaRosqueamentoExterno extends Ferramenta {
	protected Object perfilRosca;
	protected Object passo;
	protected Object tipoFerramenta;
	protected Object tamanhoPastilha;
	protected Object seccaoBarra;
	
	/**
	 * All nine arguments are positional Objects, so a swapped pair still compiles. The first four
	 * go to Ferramenta.
	 */
	public FerramentaRosqueamentoExterno(Object codigoPastilha, Object codigoSuporte,
			Object classe, Object direcaoAvanco, Object perfilRosca, Object passo,
			Object tipoFerramenta, Object tamanhoPastilha, Object seccaoBarra){
		super(codigoPastilha, codigoSuporte, classe, direcaoAvanco);
		this.perfilRosca = perfilRosca;
		this.passo = passo;
		this.tipoFerramenta = tipoFerramenta;
		this.tamanhoPastilha = tamanhoPastilha;
		this.seccaoBarra = seccaoBarra;
	}
}
