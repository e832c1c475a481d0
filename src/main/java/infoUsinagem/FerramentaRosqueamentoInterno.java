/*
 * Carries one internal threading pairing, with its values left untyped as given. It differs from
 * the external one by keeping two bar diameters in place of seccaoBarra, and it prints only its
 * two codes.
 */
package infoUsinagem;

/**
 * An internal threading tool.
 */
public class FerramentaRosqueamentoInterno extends Ferramenta {
	protected Object perfilRosca;
	protected Object passo;
	protected Object tipoFerramenta;
	protected Object tamanhoPastilha;
	protected Object diametroMinBarra;
	protected Object diametroBarra;
	
	/**
	 * There are ten positional Object arguments, and the two diameters sit next to each other, so
	 * mixing them up compiles unnoticed.
	 */
	public FerramentaRosqueamentoInterno(Object codigoPastilha, Object codigoSuporte,
			Object classe, Object direcaoAvanco, Object perfilRosca, Object passo,
			Object tipoFerramenta, Object tamanhoPastilha, Object diametroMinBarra,
			Object diametroBarra){
		super(codigoPastilha, codigoSuporte, classe, direcaoAvanco);
		this.perfilRosca = perfilRosca;
		this.passo = passo;
		this.tipoFerramenta = tipoFerramenta;
		this.tamanhoPastilha = tamanhoPastilha;
		this.diametroMinBarra = diametroMinBarra;
		this.diametroBarra = diametroBarra;
	}
}
